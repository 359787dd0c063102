/*
 * Builds a zip in memory with one stored (uncompressed) entry and feeds its bytes to
 * ZipEntryReader. One test splits the local header into two chunks to check that a partial header
 * is reported incomplete and then completed; the other uses a wrong signature to check it is
 * flagged invalid.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class ZipEntryReaderTest {
    private static byte[] zipWithStoredEntry(String name, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry(name);
            // STORED entries need their size and CRC set before putNextEntry, or ZipOutputStream
            // throws a ZipException.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(data.length);
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(data);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(data);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void headerFedInChunksGivesNameSizeAndMethod() throws IOException {
        byte[] zip = zipWithStoredEntry("texts/en.json", "{}".getBytes(StandardCharsets.UTF_8));
        ZipEntryReader reader = new ZipEntryReader();

        // 20 bytes are fewer than the 30-byte fixed local header, so the reader returns -1 and
        // reports the entry incomplete.
        assertEquals(-1, reader.readHeader(zip, 0, 20));
        assertTrue(reader.toEntryInfo().incomplete);
        int consumed = reader.readHeader(zip, 20, zip.length - 20);
        ZipEntryInfo info = reader.toEntryInfo();

        // consumed counts only this call's bytes: 30 fixed header bytes plus the 13-byte name,
        // minus the 20 already given, which is 23.
        assertEquals(30 + "texts/en.json".length() - 20, consumed);
        assertEquals("texts/en.json", info.name);
        assertEquals(2L, info.size);
        // Method 0 is the zip code for STORED, matching how the entry was written.
        assertEquals(0, info.method);
        assertFalse(info.incomplete);
        assertFalse(info.invalidHeader);
    }

    @Test
    public void otherSignatureIsInvalidHeader() {
        // The first four bytes differ from a local header signature. Padding to 30 bytes gives a
        // full header length, so the signature, not a short read, is what causes the flag.
        byte[] notLocal = Arrays.copyOf(new byte[]{0x50, 0x4b, 0x01, 0x02}, 30);
        ZipEntryReader reader = new ZipEntryReader();

        reader.readHeader(notLocal, 0, notLocal.length);

        assertTrue(reader.toEntryInfo().invalidHeader);
    }
}
