/*
 * Mirrors a compound button's checked state into the owning helper's settings as the vibrate flag,
 * with no other logic.
 */
package com.obbevel.common.dialog2;

import android.widget.CompoundButton;

final class FirstOptionListener implements CompoundButton.OnCheckedChangeListener {
    final DialogHelper owner;

    FirstOptionListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Every change is forwarded, so the setting always matches the button.
        if (isChecked) {
            owner.settings.setCanVibrate(true);
        } else {
            owner.settings.setCanVibrate(false);
        }
    }
}
