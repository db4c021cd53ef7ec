package com.dorrobex.A6989041790790;

import android.app.Application;

import com.dorrobex.A6989041790790.libraries.JiGuangModule;
import com.dorrobex.A6989041790790.libraries.TalkingDataModule;
import com.testin.agent.crash.AgentConfig;
import com.testin.agent.crash.CrashHandler;

public class YuduoduoApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    AgentConfig.appContext = this;
    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
    TalkingDataModule.register(this, "", "");
    JiGuangModule.register(this);
  }
}
