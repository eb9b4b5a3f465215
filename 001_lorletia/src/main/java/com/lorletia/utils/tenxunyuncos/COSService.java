/*
 * Lists the objects of a storage bucket. The constructor reads region, endpoint and credentials
 * from a settings file and stores the client in a static field, which the static getFiles uses. A
 * COSService must therefore be constructed before getFiles is called, and each new instance
 * replaces the client for all callers.
 */
package com.lorletia.utils.tenxunyuncos;

import cn.hutool.setting.Setting;

import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.endpoint.UserSpecifiedEndpointBuilder;
import com.qcloud.cos.http.HttpProtocol;
import com.qcloud.cos.model.COSObjectSummary;
import com.qcloud.cos.model.ListObjectsRequest;
import com.qcloud.cos.model.ObjectListing;
import com.qcloud.cos.region.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tencent COS access; its settings are read from config/cos.setting.
 */
public class COSService {
    private static COSClient cosClient;

    public COSService() {
        Setting setting = new Setting("config/cos.setting");
        ClientConfig clientConfig = new ClientConfig(new Region(setting.getStr("region")));
        clientConfig.setHttpProtocol(HttpProtocol.http);
        String endpoint = setting.getStr("endpoint");
        // The one configured endpoint is given as both endpoints the builder takes.
        clientConfig.setEndpointBuilder(new UserSpecifiedEndpointBuilder(endpoint, endpoint));
        cosClient = new COSClient(new BasicCOSCredentials(setting.getStr("secretId"), setting.getStr("secretKey")), clientConfig);
    }

    /**
     * Lists the bucket's objects under prefix, each as "key" and "fileSize".
     */
    public static List<Map<String, Object>> getFiles(String bucketName, String prefix) {
        List<Map<String, Object>> files = new ArrayList<>();
        ListObjectsRequest request = new ListObjectsRequest();
        request.setBucketName(bucketName);
        request.setPrefix(prefix);
        ObjectListing listing;
        // Each listing answers one page. The next marker is set on the same request and the loop
        // repeats while the listing is truncated, so objects past the first page are still
        // collected. A prefix matching nothing ends after one call with an empty list.
        do {
            listing = cosClient.listObjects(request);
            for (COSObjectSummary summary : listing.getObjectSummaries()) {
                Map<String, Object> file = new HashMap<>();
                file.put("key", summary.getKey());
                file.put("fileSize", summary.getSize());
                files.add(file);
            }
            request.setMarker(listing.getNextMarker());
        } while (listing.isTruncated());
        return files;
    }
}
