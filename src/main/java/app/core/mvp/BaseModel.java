package app.core.mvp;

/**
 * Marker for models.
 */
public interface BaseModel {
}
