/*
 * Carries the digest-auth challenge fields together with the request's own credentials and nonce
 * as plain string properties. DigestAuthUtils reads them to compute the response. toString turns
 * the whole object into JSON.
 */
package com.lanlatix.classmethod;

import com.alibaba.fastjson.JSON;

/**
 * 摘要认证 (RFC 2617) 的数据: 服务器质询 (realm, qop, nonce, opaque) 和本次请求的
 * username, password, uri, cnonce。toString() 为 JSON, 质询以此形式存在 "value" 里。
 */
public class DigestData {

	private String realm;
	private String qop;
	private String nonce;
	private String opaque;
	private String username;
	private String password;
	private String uri;
	/**
	 * Left for the caller to fill, for example with KeyUtil.generateCnonce(). The qop form of the
	 * response reads it.
	 */
	private String cnonce;

	public String getRealm() {
		return realm;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getQop() {
		return qop;
	}

	public void setQop(String qop) {
		this.qop = qop;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getOpaque() {
		return opaque;
	}

	public void setOpaque(String opaque) {
		this.opaque = opaque;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getCnonce() {
		return cnonce;
	}

	public void setCnonce(String cnonce) {
		this.cnonce = cnonce;
	}

	@Override
	public String toString() {
		// Built by fastjson from the getters. By fastjson's default, null properties are left out,
		// so an unset qop produces no "qop" key.
		return JSON.toJSONString(this);
	}
}
