package app.core.model;

import java.util.ArrayList;

/**
 * Typed list base for the SDK's models.
 */
public class BaseList<T> extends ArrayList<T> {
}
