/*
 * Answers every widget view request with a new FactsWidgetFactory built from this service.
 */
package jalrenia.sansimera;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.facts.FactsWidgetFactory;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FactsWidgetFactory(this);
    }
}
