package com.lanvirex.voiceline;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int fineness = 2130969064;

    public static final int lineSpeed = 2130969281;

    public static final int maxVolume = 2130969367;

    public static final int middleLine = 2130969378;

    public static final int middleLineHeight = 2130969379;

    public static final int rectInitHeight = 2130969923;

    public static final int rectSpace = 2130969924;

    public static final int rectWidth = 2130969925;

    public static final int sensibility = 2130969989;

    public static final int voiceLine = 2130970278;

    private attr() {
    }
  }

  public static final class id {
    public static final int five = 2131362538;

    public static final int four = 2131362575;

    public static final int one = 2131363489;

    public static final int three = 2131364019;

    public static final int two = 2131364704;

    private id() {
    }
  }

  public static final class string {
    public static final int app_name = 2131886229;

    private string() {
    }
  }

  public static final class styleable {
    public static final int[] voiceView = new int[]{2130969064, 2130969281, 2130969367, 2130969378, 2130969379,
        2130969923, 2130969924, 2130969925, 2130969989, 2130970278};

    public static final int voiceView_fineness = 0;

    public static final int voiceView_lineSpeed = 1;

    public static final int voiceView_maxVolume = 2;

    public static final int voiceView_middleLine = 3;

    public static final int voiceView_middleLineHeight = 4;

    public static final int voiceView_rectInitHeight = 5;

    public static final int voiceView_rectSpace = 6;

    public static final int voiceView_rectWidth = 7;

    public static final int voiceView_sensibility = 8;

    public static final int voiceView_voiceLine = 9;

    private styleable() {
    }
  }
}
