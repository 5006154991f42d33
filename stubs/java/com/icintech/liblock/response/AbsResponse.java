package com.icintech.liblock.response;

/*
 * STAND-IN for AbsResponse of ICIN's lock SDK com.icintech.liblock (not served by Maven Central): the
 * base of the lock's answers, which callers cast to the answer of their request.
 */
public abstract class AbsResponse {
}
