package com.tencent.ixladex.sns.activity;

public class SnsBaseActivity extends android.app.Activity {
}

