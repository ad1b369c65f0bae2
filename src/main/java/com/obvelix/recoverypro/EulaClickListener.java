/*
 * When clicked, inflates the eulaweb layout and wraps it in an AlertDialog titled with the app
 * name and version strings. It then loads a bundled HTML asset into the dialog's WebView and shows
 * it, building a fresh dialog on each click.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

final class EulaClickListener implements View.OnClickListener
{
  final DashBoardActivity activity;

  EulaClickListener(DashBoardActivity dashBoardActivity)
  {
    this.activity = dashBoardActivity;
  }

  @Override
  public final void onClick(View clickedView)
  {
    View eulaView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eulaweb, (ViewGroup)activity.findViewById(R.id.eulaweb_parent));
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(eulaView);
    builder.setTitle(activity.getString(R.string.app_name) + " " + activity.getString(R.string.version));
    AlertDialog alertDialog = builder.create();
    ((WebView)eulaView.findViewById(R.id.eulaid)).loadUrl("file:///android_asset/heula.html");
    alertDialog.show();
  }
}
