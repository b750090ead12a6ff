// Stand-in for ByteDance APM's HTTP hook (com.bytedance.services.apm.api): the client through which
// the APM SDK would send its reports; the app only keeps one in its settings.
package com.bytedance.services.apm.api;

public interface IHttpService {
}
