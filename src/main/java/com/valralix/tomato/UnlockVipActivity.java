package com.valralix.tomato;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.action.BaseActivity;
import app.action.UnlockVipConfirmListener;
import app.settings.AppSettings;
import app.state.LockRecordHolder;
import app.unlock.VipUtils;

import com.qb.ad.sdk.R;

/**
 * 解锁VIP: the typed code is checked by VipUtils.isValidUnlockCode only. A valid code turns VIP on
 * for good (AppSettings) and for this run (LockRecordHolder.trackingFlag); anything else changes
 * nothing.
 */
public class UnlockVipActivity extends BaseActivity {
    public EditText codeEt;
    public Button confirmBtn;

    public void confirm() {
        String code = codeEt.getText().toString();
        if (!VipUtils.isValidUnlockCode(code)) {
            Toast.makeText(this, "解锁码无效，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }
        AppSettings.setVipEnabled(true);
        LockRecordHolder.trackingFlag = true;
        Toast.makeText(this, "解锁成功", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_vip);
        codeEt = findViewById(R.id.unlock_vip_code);
        confirmBtn = findViewById(R.id.unlock_vip_confirm);
        confirmBtn.setOnClickListener(new UnlockVipConfirmListener(this));
    }
}
