/*
 * Runs MpGenerator.main with System.in swapped for scripted answers and user.dir pointed at a
 * temporary folder. It then checks which source files appear under that folder, or which exception
 * ends the run. The AfterEach hook puts back the input stream and the user.dir value captured
 * before each test, so later code sees the real ones.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.exceptions.MybatisPlusException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the generator on the local blog_db, answering each of its prompts with one line, as a person types.
 */
class MpGeneratorTest {
    /**
     * Captured when the test instance is built, which is before the test body replaces either
     * value.
     */
    private final InputStream in = System.in;
    private final String dir = System.getProperty("user.dir");

    @AfterEach
    void restore() {
        System.setIn(in);
        System.setProperty("user.dir", dir);
    }

    /**
     * Queues each answer with its newline. Each buffer read hands over one whole queued line, so
     * every read by the generator receives one typed answer. Once the queue is empty, reads return
     * -1, which signals end of input.
     */
    private void answer(String... lines) {
        Deque<byte[]> typed = new ArrayDeque<>();
        for (String line : lines) {
            typed.add((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
        System.setIn(new InputStream() {
            @Override
            public int read() {
                byte[] b = new byte[1];
                return read(b, 0, 1) < 0 ? -1 : b[0];
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (typed.isEmpty()) {
                    return -1;
                }
                byte[] line = typed.poll();
                System.arraycopy(line, 0, b, off, line.length);
                return line.length;
            }
        });
    }

    @Test
    void writesTheSourcesOfTheNamedTable(@TempDir Path folder) {
        // The generator's output lands inside the temporary folder, beneath the core_database path
        // checked below.
        System.setProperty("user.dir", folder.toString());
        // Three answers, in the order the generator asks for them.
        answer("0", "diary", "diary,");
        MpGenerator.main(new String[0]);
        Path module = folder.resolve("core_database/src/main/java/com/lorletia/diary");
        for (String file : List.of("entity/Diary.java", "mapper/DiaryMapper.java", "mapper/xml/DiaryMapper.xml",
                "service/IDiaryService.java", "service/impl/DiaryServiceImpl.java")) {
            assertTrue(Files.isRegularFile(module.resolve(file)), file);
        }
        // This run must not create a web package in the module.
        assertFalse(Files.exists(module.resolve("web")));
    }

    @Test
    void aNumberOtherThanZeroOrOneEndsIt() {
        // When "2" is the first answer, the run must stop with a MybatisPlusException carrying
        // this message, rather than ask further prompts.
        answer("2");
        assertEquals("请输入正确的数字！", assertThrows(MybatisPlusException.class, () -> MpGenerator.main(new String[0])).getMessage());
    }
}
