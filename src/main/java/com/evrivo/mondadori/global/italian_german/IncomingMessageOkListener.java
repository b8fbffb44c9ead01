/*
 * Handles the dialog's OK button in two ways: with the checkbox ticked it opens a store page for a
 * fixed package and closes the dialog; otherwise it swaps the info view for the input view,
 * focuses it and shows the keyboard, leaving the dialog open.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class IncomingMessageOkListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    IncomingMessageOkListener(IncomingMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.checkBox.isChecked()) {
            // Store builds, or devices with the store app installed, get the store search page;
            // all others get the web link.
            if (Start.isMarketBuild(dialog) || Start.hasMarketApp(dialog))
                dialog.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://market.android.com/search?q=pname:com.evrivo.ime.softkeyboard")));
            else
                dialog.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://go.vendor.example/fcgid/go.fcg?prod=" + 4688)));
            dialog.close();
        } else {
            dialog.infoView.setVisibility(View.GONE);
            dialog.inputView.setVisibility(View.VISIBLE);
            dialog.inputView.requestFocus();
            dialog.showKeyboard();
        }
    }
}
