/*
 * An immutable key and value pair, built as (key, value); equals is inherited, so two instances
 * compare by identity.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public final class KeyValueEntry {

    private final String key;

    private final String value;

}
