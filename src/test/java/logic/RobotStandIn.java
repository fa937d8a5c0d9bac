package logic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs stubs/robot.py for a test: its port, the lines it prints, and settings written to it.
 */
public class RobotStandIn {
    public final String port;
    private final Process process;
    private final Writer input;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

    public RobotStandIn() throws IOException {
        process = new ProcessBuilder("python3", "stubs/robot.py")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        input = new OutputStreamWriter(process.getOutputStream());
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        port = output.readLine().substring("port ".length());
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = output.readLine()) != null; )
                    lines.add(line);
            } catch (IOException e) {
            }
        });
        // As a daemon, the reader does not keep the JVM alive if the process is never stopped.
        reader.setDaemon(true);
        reader.start();
    }

    /** The next line the stand-in printed, or null after two seconds without one. */
    public String nextLine() throws InterruptedException {
        return lines.poll(2, TimeUnit.SECONDS);
    }

    public void tell(String setting) throws IOException {
        input.write(setting + "\n");
        input.flush();
    }

    public void stop() {
        process.destroy();
    }
}
