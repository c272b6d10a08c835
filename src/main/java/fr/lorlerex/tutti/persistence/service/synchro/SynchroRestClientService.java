/*
 * HTTP client of the synchronisation site, whose URL and timeout come from AdagioConfiguration.
 * startImport posts the referential update date and reads back a properties-format answer giving
 * status, job id and file name; downloadImportFile fetches a file by name. Both build their
 * requests through newRequest. Both turn any status other than 200 into an IOException. One
 * HttpClient serves every call of an instance.
 */
package fr.lorlerex.tutti.persistence.service.synchro;

import fr.lorlerex.adagio.core.config.AdagioConfiguration;
import fr.lorlerex.adagio.core.vo.synchro.SynchroImportContextVO;
import fr.lorlerex.adagio.core.vo.synchro.SynchroProgressionVO;
import fr.lorlerex.tutti.persistence.ProgressionModel;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Properties;

/**
 * Client HTTP du serveur de synchronisation (site de AdagioConfiguration).
 */
public class SynchroRestClientService {

    protected final HttpClient client = HttpClient.newHttpClient();

    /**
     * Asks the server to prepare an import of what changed since the context's referential update
     * date; the job id the server gives is set on the context.
     */
    public SynchroProgressionVO startImport(AuthenticationInfo authenticationInfo,
                                            SynchroImportContextVO importContext,
                                            ProgressionModel progressionModel) throws IOException, InterruptedException {
        progressionModel.setMessage("Import : " + getSiteUrl());
        // The date is sent as epoch milliseconds. With no date the parameter is sent empty, as
        // referentialUpdateDate= with nothing after it.
        String since = importContext.getReferentialUpdateDate() == null ? "" : String.valueOf(importContext.getReferentialUpdateDate().getTime());
        HttpResponse<String> response = client.send(newRequest(authenticationInfo, "/import/start")
                .POST(HttpRequest.BodyPublishers.ofString("referentialUpdateDate=" + since)).build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        if (response.statusCode() != 200) {
            throw new IOException("Synchronisation server answered " + response.statusCode());
        }
        Properties answer = new Properties();
        // The body is parsed as Java properties, so a line like jobId=42 becomes a key; any
        // missing key gives null in the result.
        answer.load(new StringReader(response.body()));
        SynchroProgressionVO result = new SynchroProgressionVO();
        result.setStatus(answer.getProperty("status"));
        result.setJobId(answer.getProperty("jobId"));
        result.setFileName(answer.getProperty("fileName"));
        progressionModel.setMessage(answer.getProperty("message"));
        // Setting current to total marks the progress as complete once the server has answered.
        progressionModel.setCurrent(progressionModel.getTotal());
        // The job id is copied onto the caller's context as well as returned in the result.
        importContext.setJobId(result.getJobId());
        return result;
    }

    /**
     * Downloads the transfer file of an import into {@code targetFile}.
     */
    public void downloadImportFile(AuthenticationInfo authenticationInfo, String fileName, File targetFile) throws IOException, InterruptedException {
        // Creates any missing parent directories; the body handler then writes the response
        // straight into the target file.
        targetFile.getParentFile().mkdirs();
        HttpResponse<?> response = client.send(newRequest(authenticationInfo, "/import/file/" + fileName).GET().build(),
                HttpResponse.BodyHandlers.ofFile(targetFile.toPath()));
        if (response.statusCode() != 200) {
            // The body handler writes whatever body came back, error page included, so the file is
            // deleted before throwing.
            targetFile.delete();
            throw new IOException("Could not download " + fileName + ": " + response.statusCode());
        }
    }

    /**
     * Each request gets the site URL plus the path, the configured timeout in milliseconds, and a
     * Basic header built from login:password in UTF-8 and then Base64.
     */
    protected HttpRequest.Builder newRequest(AuthenticationInfo authenticationInfo, String path) {
        String credentials = authenticationInfo.getLogin() + ":" + authenticationInfo.getPassword();
        return HttpRequest.newBuilder(URI.create(getSiteUrl() + path))
                .timeout(Duration.ofMillis(AdagioConfiguration.getInstance().getSynchronizationSiteTimeout()))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    }

    protected String getSiteUrl() {
        return AdagioConfiguration.getInstance().getSynchronizationSiteUrl();
    }
}
