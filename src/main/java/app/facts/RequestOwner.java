package app.facts;

/**
 * The type of ImmediateRequest's first argument, which the request neither stores nor uses.
 */
public interface RequestOwner {
}
