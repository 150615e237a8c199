package app.reporter;

import android.content.Context;

public final class ReporterFactory {
  private ReporterFactory() {
  }

  /**
   * A reporter that sends to the report server at the address path.
   */
  public static Reporter create(Context context, String path) {
    return new Reporter(path);
  }
}
