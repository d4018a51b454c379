package com.norlatro.itferservice.Register.View;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫码界面：zxing 的取景界面，结果经 IntentIntegrator 交回 RegisterInfo。
 */
public class CustomScanActivity extends CaptureActivity {
}
