/*
 * A key and value pair set once by the constructor, with no setters; comparison is by identity.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public final class KeyValueRecord {

    private String key;

    private String value;

}
