/*
 * Exposes a React Native view named RCTRongCloudView that hosts the chat conversation list. Each
 * instance is an empty FrameLayout into which a ConversationListFragment is added through the main
 * activity's fragment manager.
 */
package com.dorrobex.A6989041790790.components;

import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.A6989041790790.MainActivity;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import io.rong.imkit.fragment.ConversationListFragment;

public class RCTRongCloudView extends ViewManager<FrameLayout> {

    @Override
    public String getName() {
        return "RCTRongCloudView";
    }

    @Override
    public FrameLayout createViewInstance(ThemedReactContext reactContext) {
        FrameLayout container = new FrameLayout(reactContext);
        // The fragment transaction finds its container by view id, so each container gets a
        // freshly generated one.
        container.setId(View.generateViewId());
        mainActivity.getSupportFragmentManager().beginTransaction()
            .add(container.getId(), new ConversationListFragment())
            .commit();
        return container;
    }

    /**
     * Set by MainActivity while it is started and cleared on stop, as the activity test checks;
     * createViewInstance needs it to be non-null.
     */
    private static MainActivity mainActivity = null;

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
