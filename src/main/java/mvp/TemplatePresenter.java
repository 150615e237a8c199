package mvp;

/**
 * The template screen's presenter. The screen holds one but calls nothing on it: its categories
 * and templates are the screen's own arrays.
 */
public class TemplatePresenter {
}
