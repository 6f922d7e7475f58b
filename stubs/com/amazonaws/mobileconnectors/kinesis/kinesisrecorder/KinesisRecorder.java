// Stand-in for the AWS Mobile SDK's KinesisRecorder, which the registry does not serve: it keeps saved
// records in a file of its directory and submits them with one signed Kinesis PutRecords POST to the
// region's endpoint, with the credentials that the provider gives at submit time. Submitted records are
// removed; on a failed submit they are kept for the next one.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.regions.Regions;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KinesisRecorder {
    private static final String CONTENT_TYPE = "application/x-amz-json-1.1";

    private final File records;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;
    private final OkHttpClient client = new OkHttpClient();

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        directory.mkdirs();
        this.records = new File(directory, "kinesis_records");
        this.region = region;
        this.credentialsProvider = credentialsProvider;
    }

    /** Keeps one record for [streamName]; a line of the stream name and the Base64 data. */
    public synchronized void saveRecord(String data, String streamName) {
        String line = streamName + "\t" + Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) + "\n";
        try {
            Files.write(records.toPath(), line.getBytes(StandardCharsets.UTF_8),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new AmazonClientException("Failed to save record", e);
        }
    }

    /** Sends the kept records, one PutRecords request per stream. */
    public synchronized void submitAllRecords() {
        List<String> lines;
        try {
            lines = records.isFile() ? Files.readAllLines(records.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
        } catch (IOException e) {
            throw new AmazonClientException("Failed to read records", e);
        }
        List<String> remaining = new ArrayList<>(lines);
        try {
            for (String stream : streams(lines)) {
                List<String> batch = new ArrayList<>();
                for (String line : lines) {
                    if (line.startsWith(stream + "\t")) batch.add(line);
                }
                putRecords(stream, batch);
                remaining.removeAll(batch);
            }
        } finally {
            try {
                Files.write(records.toPath(), remaining.isEmpty() ? new byte[0]
                        : (String.join("\n", remaining) + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
    }

    private static List<String> streams(List<String> lines) {
        List<String> streams = new ArrayList<>();
        for (String line : lines) {
            String stream = line.substring(0, Math.max(line.indexOf('\t'), 0));
            if (!stream.isEmpty() && !streams.contains(stream)) streams.add(stream);
        }
        return streams;
    }

    private void putRecords(String stream, List<String> batch) {
        StringBuilder body = new StringBuilder("{\"StreamName\":\"").append(stream).append("\",\"Records\":[");
        for (int i = 0; i < batch.size(); i++) {
            if (i > 0) body.append(',');
            body.append("{\"Data\":\"").append(batch.get(i).substring(stream.length() + 1))
                    .append("\",\"PartitionKey\":\"").append(UUID.randomUUID()).append("\"}");
        }
        byte[] content = body.append("]}").toString().getBytes(StandardCharsets.UTF_8);

        String endpoint = "https://kinesis." + region.getName() + ".amazonaws.com";
        DefaultRequest<Object> signed = new DefaultRequest<>("AmazonKinesis");
        signed.setEndpoint(URI.create(endpoint));
        signed.setResourcePath("/");
        signed.setHttpMethod(HttpMethodName.POST);
        signed.addHeader("Content-Type", CONTENT_TYPE);
        signed.addHeader("X-Amz-Target", "Kinesis_20131202.PutRecords");
        signed.addHeader("Content-Length", String.valueOf(content.length));
        signed.setContent(new ByteArrayInputStream(content));
        AWS4Signer signer = new AWS4Signer();
        signer.setServiceName("kinesis");
        signer.setRegionName(region.getName());
        signer.sign(signed, credentialsProvider.getCredentials());

        Request.Builder request = new Request.Builder().url(endpoint + "/")
                .post(RequestBody.create(content, MediaType.get(CONTENT_TYPE)));
        for (Map.Entry<String, String> header : signed.getHeaders().entrySet()) {
            String name = header.getKey();
            if (!name.equalsIgnoreCase("Host") && !name.equalsIgnoreCase("Content-Length")) request.header(name, header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AmazonClientException("PutRecords failed: " + response.code());
            }
        } catch (IOException e) {
            throw new AmazonClientException("PutRecords failed", e);
        }
    }
}
