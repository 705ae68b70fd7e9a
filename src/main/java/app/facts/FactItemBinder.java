/*
 * Keeps the adapter, fact and row holder given to the constructor in final fields, as a
 * FactAdapter.ItemBinder.
 */
package app.facts;

public final class FactItemBinder implements FactAdapter.ItemBinder {
    public final FactAdapter owner;

    public final Fact fact;

    public final FactAdapter.FactHolder holder;

    public FactItemBinder(FactAdapter adapter, Fact fact, FactAdapter.FactHolder holder) {
        super();
        owner = adapter;
        this.fact = fact;
        this.holder = holder;
    }
}
