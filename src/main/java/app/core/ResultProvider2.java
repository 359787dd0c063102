/*
 * Supplies a result as a Jackson Version value.
 */
package app.core;

import com.fasterxml.jackson.core.Version;

public interface ResultProvider2 {

    Version getResult();
}
