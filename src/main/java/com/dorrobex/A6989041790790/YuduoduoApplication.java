package com.dorrobex.A6989041790790;

import android.app.Application;

import com.dorrobex.A6989041790790.libraries.JiGuangModule;
import com.dorrobex.A6989041790790.libraries.TalkingDataModule;

public class YuduoduoApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    TalkingDataModule.register(this, "", "");
    JiGuangModule.register(this);
  }
}
