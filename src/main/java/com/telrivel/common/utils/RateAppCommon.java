/*
 * Decides on each init call whether to show a rate-the-app dialog, keeping a counter and a show
 * flag in SharedPrefersUtils. The first run sets the counter to 1, and while the show flag holds,
 * each call raises the counter and shows the dialog when it reaches COUNT_LOGIN. Subclasses supply
 * the dialog's title and message as resource ids. The dialog's buttons either reset the counter
 * for a later prompt or clear the flag, which stops init from counting.
 */
package com.telrivel.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrivel.common.R;

public abstract class RateAppCommon {
    /**
     * Number of init calls that brings up the dialog; it is static and not final, so all
     * subclasses share one value.
     */
    private static int COUNT_LOGIN = 5;

    /**
     * Both abstract methods return ids passed to TextView.setText, so they must name existing
     * string resources.
     */
    public abstract  int getTitle();

    public abstract int getMessage();

    public void init(final Activity activity) {
         final SharedPrefersUtils sharedPrefersUtils =
                 new SharedPrefersUtils(activity);
        if (sharedPrefersUtils.getIsFirstRateStart()) {
            sharedPrefersUtils.setCountLoginForRate(1);
            sharedPrefersUtils.setIsFirstRateStart(false);
        }
        if (sharedPrefersUtils.getShowRate()) {
            int countLogin = sharedPrefersUtils.getCountLoginForRate();
            // With the counter at 5, the dialog is shown and the counter set to 1, and then the
            // line below stores 6; a later remind or cancel writes 1 again, while the rate and no
            // buttons clear the show flag.
            if (countLogin == COUNT_LOGIN) {
                showRateAppDialog(activity);
                sharedPrefersUtils.setCountLoginForRate(1);
            }
            sharedPrefersUtils.setCountLoginForRate(countLogin + 1);
        }
    }

    private void showRateAppDialog(final Activity context) {
        final SharedPrefersUtils sharedPrefersUtils = new SharedPrefersUtils(context);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RateDialog);
        LayoutInflater inflater = context.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_rate, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Cancelling the dialog counts as a remind-later, so the prompt comes back instead of
        // being dropped.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                remindLater(context);
            }
        });
        ((TextView) view.findViewById(R.id.app_title)).setText(getTitle());
        ((TextView) view.findViewById(R.id.app_message)).setText(getMessage());

        view.findViewById(R.id.btn_remind_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindLater(context);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store's market: scheme first; if no activity handles it, the catch
                // opens the web store page for the same package instead.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // FLAG_ACTIVITY_NEW_DOCUMENT exists only from Lollipop on, so it is added only on
                // those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                    context.getPackageName())));
                }
                // Clears the show flag after either store route, so init no longer counts or
                // prompts.
                sharedPrefersUtils.setShowRate(false);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefersUtils.setShowRate(false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Re-arms the prompt with the counter at 1: the next four init calls raise it to 5, and the
     * fifth call shows the dialog.
     */
    private void remindLater(Context context) {
        final SharedPrefersUtils sharedPrefersUtils = new SharedPrefersUtils(context);
        sharedPrefersUtils.setShowRate(true);
        sharedPrefersUtils.setCountLoginForRate(1);
    }
}
