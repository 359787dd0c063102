/*
 * Checks that two retirement response models survive a default Jackson ObjectMapper in both
 * directions. The token test reads an object that carries an extra key, then writes it back and
 * searches the text for the server's snake_case keys. The member test reads a nested member,
 * writes the whole response, and reads it again.
 */
package com.teldelor.mobile.grs.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

/** Retirement models go through Jackson: the server's key names must reach the fields and come back. */
public class GrsModelJsonTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void tokenKeysAreReadAndWrittenUnderTheServerNames() throws Exception {
        // The "extra" key is not a field of the model, so this read succeeds only if the class
        // ignores unknown properties; a default ObjectMapper otherwise fails on it.
        ApiGeeTokenMGResponse token = mapper.readValue(
                "{\"access_token\":\"a-1\",\"issued_at\":\"100\",\"expires_in\":\"3599\",\"extra\":1}",
                ApiGeeTokenMGResponse.class);
        assertEquals("a-1", token.getAccessToken());
        assertEquals("3599", token.getExpiresIn());
        String json = mapper.writeValueAsString(token);
        // Passing the JSON text as the assertion message prints what was written when a key is
        // missing.
        assertTrue(json, json.contains("\"access_token\":\"a-1\"") && json.contains("\"issued_at\":\"100\""));
        assertTrue(json, !json.contains("\"token\""));
    }

    @Test
    public void memberWithAddressesAndContactsReadsBack() throws Exception {
        // The contact is an empty object, so every contact field must accept being absent.
        MemberResponse response = mapper.readValue("{\"member\":{\"firstName\":\"Ann\",\"lastName\":\"Lee\","
                + "\"addresses\":[{\"role\":\"MAILING\",\"isDefault\":true}],\"contacts\":[{}]}}", MemberResponse.class);
        Member member = response.getMember();
        assertEquals("Ann", member.firstName);
        assertEquals(1, member.addresses.size());
        assertEquals("MAILING", member.addresses.get(0).getRole());
        // This round trip passes only if the keys written are the same ones that reading accepts,
        // including the address's isDefault flag.
        MemberResponse again = mapper.readValue(mapper.writeValueAsString(response), MemberResponse.class);
        assertEquals("Lee", again.getMember().lastName);
        assertEquals(Boolean.TRUE, again.getMember().addresses.get(0).getIsDefault());
    }
}
