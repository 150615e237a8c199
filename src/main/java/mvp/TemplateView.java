package mvp;

/**
 * The template screen (TemplateActivity) as its presenter would see it; the screen calls nothing
 * through it yet.
 */
public interface TemplateView {
}
