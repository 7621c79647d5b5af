/*
 * Mirrors a compound button's checked state into the owning helper's settings as the show-hint
 * flag, with no other logic.
 */
package com.obbevel.common.dialog2;

import android.widget.CompoundButton;

final class FifthOptionListener implements CompoundButton.OnCheckedChangeListener {
    final DialogHelper owner;

    FifthOptionListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Every change is forwarded, so the setting always matches the button.
        if (isChecked) {
            owner.settings.setShowHint(true);
        } else {
            owner.settings.setShowHint(false);
        }
    }
}
