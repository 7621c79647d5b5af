package com.obbevel.quadris.puzzles;

import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Completes Robolectric's TabHost, the host here: its shadow keeps the tabs without
 * a TabWidget, which the scores screens size. This one also puts an indicator for
 * each tab into a TabWidget.
 */
@Implements(TabHost.class)
public class ShadowTabHostWidget extends ShadowTabHost {
    @RealObject
    private TabHost host;
    private TabWidget widget;

    @Implementation
    @Override
    protected void addTab(TabHost.TabSpec spec) {
        super.addTab(spec);
        TextView indicator = new TextView(host.getContext());
        // The label is read from Robolectric's own tab spec shadow.
        indicator.setText(((ShadowTabSpec) Shadow.extract(spec)).getIndicatorLabel());
        getTabWidget().addView(indicator);
    }

    @Implementation
    @Override
    protected TabWidget getTabWidget() {
        // Created once and added to the host, so every indicator lands in the same widget.
        if (widget == null) {
            widget = new TabWidget(host.getContext());
            host.addView(widget);
        }
        return widget;
    }
}
