/*
 * Helpers for playback screens: clamp a progress ratio to a whole percent, format a millisecond
 * position as mm:ss, and show or hide system UI on a view using flags chosen by the API level
 * cached when the class loads.
 */
package app.util;

import android.os.Build;
import android.view.View;

public abstract class PlaybackUtils {
  private static final int sdkVersion = Build.VERSION.SDK_INT;

  /**
   * 计算百分比
   *
   * @param numerator   分子
   * @param denominator 分母
   * @return 百分比
   */
  public static int calculatePercent(long numerator, long denominator) {
    int percent = 0;
    if (denominator > 0) {
      // The ratio is computed as a double and truncated, so 1 of 3 gives 33; the clamp keeps the
      // result within 0..100 even if the numerator is negative or larger than the denominator.
      percent = (int) (numerator * 1.0 / denominator * 100);
    }
    return Math.min(Math.max(0, percent), 100);
  }

  public static String formatTime(long position) {
    StringBuilder stringBuilder = new StringBuilder();
    // Minutes are not wrapped at the hour, so 3,725,000 ms gives minute 62 and second 5, formatted
    // as 62:05.
    long minute = position / (60 * 1000);
    long second = position % (60 * 60 * 1000) % (60 * 1000) / 1000;
    if (minute >= 10) {
      stringBuilder.append(minute);
    } else if (minute > 0) {
      stringBuilder.append(0);
      stringBuilder.append(minute);
    } else {
      stringBuilder.append(0);
      stringBuilder.append(0);
    }
    stringBuilder.append(":");
    if (second >= 10) {
      stringBuilder.append(second);
    } else if (second > 0) {
      stringBuilder.append(0);
      stringBuilder.append(second);
    } else {
      stringBuilder.append(0);
      stringBuilder.append(0);
    }
    return stringBuilder.toString();
  }

  /**
   * 设置沉浸式播放
   *
   * @param contentView
   * @param enable true 显示系统 UI，false 全屏隐藏系统 UI
   */
  public static void setImmersive(View contentView, boolean enable) {
    if (contentView == null) {
      return;
    }
    if (enable) {
      contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    } else {
      // From KITKAT on, both bars are hidden in immersive mode and the layout flags keep content
      // laid out as if the bars were present; older levels only dim the bars, and from JELLY_BEAN
      // they also hide the status bar.
      if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
        // 19 是 4.4
        contentView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      } else {
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
          contentView.setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
          contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
      }
    }
  }
}
