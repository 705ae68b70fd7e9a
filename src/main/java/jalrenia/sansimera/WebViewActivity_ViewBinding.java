package jalrenia.sansimera;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    target.wview = Utils.findRequiredViewAsType(source, R.id.WEB, "field 'wview'", WebView.class);
  }
}
