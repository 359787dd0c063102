/*
 * Value type holding an integer storage method and two nullable path strings. equals, hashCode and
 * toString all read the same three fields, so equal instances hash alike and two null paths count
 * as equal. The static block builds one instance with method 1 and null paths and discards it.
 */
package app.core;

public final class AssetPackLocation {
  private int packStorageMethod;
  private String path;
  private String assetsPath;

  static {
    new AssetPackLocation(1, null, null);
  }

  /**
   * Chains to the public no-arg constructor first, which sets nothing, so the fields hold only the
   * values assigned below.
   */
  AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
    this();
    this.packStorageMethod = packStorageMethod;
    this.path = path;
    this.assetsPath = assetsPath;
  }

  @Override
  public final String toString() {
    int storageMethod = packStorageMethod;
    String pathValue = path;
    String assetsPathValue = assetsPath;
    int pathLength = String.valueOf(pathValue).length();
    int assetsPathLength = String.valueOf(assetsPathValue).length();
    // Capacity 68 covers the fixed text (57 characters) plus up to 11 characters for a signed int.
    // A null path is appended as "null", which is why its length comes from String.valueOf.
    return new StringBuilder(pathLength + 68 + assetsPathLength).append("AssetPackLocation{packStorageMethod=").append(storageMethod)
        .append(", path=").append(pathValue).append(", assetsPath=").append(assetsPathValue).append("}").toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof AssetPackLocation) {
      AssetPackLocation location = (AssetPackLocation) other;
      if (packStorageMethod == location.packStorageMethod) {
        String pathValue = path;
        if (pathValue == null ? location.path == null : pathValue.equals(location.path)) {
          String assetsPathValue = assetsPath;
          if (assetsPathValue == null ? location.assetsPath == null : assetsPathValue.equals(location.assetsPath)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The seed 0xf4243 equals the multiplier 1000003. Each field is XORed in and then multiplied,
    // and a null string contributes 0, which matches equals treating two nulls as equal.
    int hash = (packStorageMethod ^ 0xf4243) * 1000003;
    String pathValue = path;
    int combined = (hash ^ (pathValue == null ? 0 : pathValue.hashCode())) * 1000003;
    String assetsPathValue = assetsPath;
    return combined ^ (assetsPathValue != null ? assetsPathValue.hashCode() : 0);
  }

  public AssetPackLocation() {
  }
}
