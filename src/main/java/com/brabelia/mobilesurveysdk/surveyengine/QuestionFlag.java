/*
 * Lists question flags, each a distinct power-of-two bit from 1 up to 2097152, so flags combine
 * into one integer. A default mask ORs a fixed subset of them and can be read statically or
 * through the Holder instance.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum QuestionFlag {
  CODED(1),
  DICHOTOMY(2),
  OPEN(4),
  NUMERIC(8),
  COMPOUND(16),
  TRANSIENT(32),
  EXTERNAL(64),
  ORDERED(128),
  EXCLUSIVE(256),
  OPEN_DATE(512),
  EXPANDABLE(1024),
  BOOL(2048),
  CAPTURE_ORDER(4096),
  AUTO_INCREMENT(8192),
  SEARCHABLE(16384),
  OPEN_GEO(32768),
  OTHER(65536),
  GRID_3D(131072),
  TRANSPOSED(262144),
  OPEN_PHOTO(524288),
  AUDIO_CAPTURE(1048576),
  VIDEO_CAPTURE(2097152);
  
  public static final int getDefaultMask() {
    return defaultMask;
  }
  
  QuestionFlag(int bit) {
    this.bit = bit;
  }
  
  private final int bit;
  public final int getBit() {
      return this.bit;
  }
  
  /**
   * Combines fifteen flags and leaves out TRANSIENT, EXCLUSIVE, OPEN_DATE, EXPANDABLE,
   * CAPTURE_ORDER, SEARCHABLE and OTHER. Enum statics initialize after the constants, so each
   * getBit call here sees a built constant. To test membership, check (mask & flag.getBit()) != 0;
   * for example, the first three flags alone would give 1|2|4 = 7.
   */
  private final static int defaultMask = QuestionFlag.CODED.getBit() | QuestionFlag.DICHOTOMY.getBit() | QuestionFlag.OPEN.getBit() | QuestionFlag.NUMERIC.getBit() | QuestionFlag.COMPOUND.getBit() | QuestionFlag.EXTERNAL.getBit() | QuestionFlag.ORDERED.getBit() | QuestionFlag.BOOL.getBit() | QuestionFlag.AUTO_INCREMENT.getBit() | QuestionFlag.OPEN_GEO.getBit() | QuestionFlag.GRID_3D.getBit() | QuestionFlag.TRANSPOSED.getBit() | QuestionFlag.OPEN_PHOTO.getBit() | QuestionFlag.AUDIO_CAPTURE.getBit() | QuestionFlag.VIDEO_CAPTURE.getBit();
  
  public static final Holder lookup = new Holder(null);
  
  /**
   * Gives instance access to the same default mask through lookup.getDefaultMask().
   */
  public static final class Holder {
    private Holder() {
    }
    
    public final int getDefaultMask() {
      return QuestionFlag.getDefaultMask();
    }
    
    public Holder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
