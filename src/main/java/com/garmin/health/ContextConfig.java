/*
 * Holds display settings bound to an Android Context: an icon switch, a title and subtitle, four
 * labels, a line limit and an auto-dismiss switch. The constructor is private, so instances come
 * only from Builder.build, which copies every builder field into a new object. Later builder
 * changes therefore do not affect configs already built, and one builder can build several
 * configs.
 */
package com.garmin.health;

import android.content.Context;

public class ContextConfig {

  protected Context context;

  protected boolean showIcon;

  protected String titleText;

  protected String subtitleText;

  protected String firstLabel;

  protected String secondLabel;

  protected String thirdLabel;

  protected String fourthLabel;

  protected int maxLines;

  protected boolean autoDismiss;

  private ContextConfig(Builder builder) {
    context = builder.context;
    showIcon = builder.showIcon;
    titleText = builder.titleText;
    subtitleText = builder.subtitleText;
    firstLabel = builder.firstLabel;
    secondLabel = builder.secondLabel;
    thirdLabel = builder.thirdLabel;
    fourthLabel = builder.fourthLabel;
    maxLines = builder.maxLines;
    autoDismiss = builder.autoDismiss;
  }

  /** @noinspection unused, UnusedReturnValue */
  public static final class Builder {

    private Context context;

    private String titleText;
    private String subtitleText;

    private String firstLabel;
    private String secondLabel;
    private String thirdLabel;
    private String fourthLabel;

    private int maxLines;

    private boolean showIcon;

    /**
     * Defaults to true when setAutoDismiss is never called, while showIcon stays false, maxLines
     * stays 0, and the strings and context stay null.
     */
    private boolean autoDismiss = true;

    public Builder() {}

    /** @return ContextConfig.Builder */
    public Builder setContext(Context ctx) {
      this.context = ctx;
      return this;
    }

    /** @return ContextConfig.Builder */
    public Builder setAutoDismiss(boolean autoDismiss) {
      this.autoDismiss = autoDismiss;
      return this;
    }

    /** @return ContextConfig.Builder */
    public Builder setShowIcon(boolean showIcon) {
      this.showIcon = showIcon;
      return this;
    }

    /** @return ContextConfig.Builder */
    public Builder setTitles(String titleText, String subtitleText) {
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      return this;
    }

    /** @return ContextConfig.Builder */
    public Builder setLabels(
        String first,
        String second,
        String third,
        String fourth) {
      this.firstLabel = first;
      this.secondLabel = second;
      this.thirdLabel = third;
      this.fourthLabel = fourth;
      return this;
    }

    /** @return ContextConfig.Builder */
    public Builder setMaxLines(int maxLines) {
      this.maxLines = maxLines;
      return this;
    }

    /** @return ContextConfig */
    public ContextConfig build() {
      return new ContextConfig(this);
    }
  }
}
