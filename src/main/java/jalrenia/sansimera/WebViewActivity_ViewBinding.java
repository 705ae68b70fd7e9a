/*
 * Binds the activity's wview field to the required WEB WebView in the given layout, and unbind
 * clears both that field and this binding's target reference.
 */
package jalrenia.sansimera;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;
    target.wview = Utils.findRequiredViewAsType(source, R.id.WEB, "field 'wview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    this.target = null;
    target.wview = null;
  }
}
