/*
 * Robolectric test that loadBitmapAndDelete decodes an image file, removes the file and leaves no
 * descriptor open on it.
 */
package com.jalbedor.sdk.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void loadsAnImageDeletesItAndLeavesNoDescriptorOpen() throws Exception {
        File file = File.createTempFile("splash", ".png");
        // A real 3-by-3 PNG, so the width of 3 checked below can only come from decoding the file.
        ImageIO.write(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB), "png", file);

        assertEquals(3, StorageUtils.loadBitmapAndDelete(file.getPath()).getWidth());

        assertFalse(file.exists());
        // Each entry of /proc/self/fd on Linux links to a file this process holds open, and Linux
        // appends " (deleted)" to a removed target, hence startsWith rather than equals.
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            assertFalse(descriptors.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().startsWith(file.getPath());
                } catch (Exception gone) {
                    return false;
                }
            }));
        }
    }
}
