/*
 * Declares a Feign client for the service registered as bk-ht-center; sendAdmin posts one string
 * as request parameter d to /api/sendAdmin and returns the remote Response.
 */
package com.lorletia.feign;

import com.lorletia.http.Response;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient("bk-ht-center")
public interface WebSocketFeign {

    @PostMapping("/api/sendAdmin")
    Response sendAdmin(@RequestParam("d") String s);
}
