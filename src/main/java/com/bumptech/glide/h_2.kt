/*
 * Stores header values by name in a mutable map that starts empty, or in a read-only copy of
 * another map, and wraps that map in LazyHeaders.
 */
package com.bumptech.glide

import headers.HeaderValue
import headers.LazyHeaders
import java.util.Collections

class h_2 {
	@JvmField
	val a: MutableMap<String, HeaderValue>

	constructor() {
		this.a = LinkedHashMap()
	}

	constructor(g: g_2) {
		this.a = Collections.unmodifiableMap(HashMap(g.a))
	}

	fun a(): LazyHeaders {
		return LazyHeaders(this.a)
	}

	fun b(key: String, value: HeaderValue): HeaderValue? {
		return this.a.put(key, value)
	}
}
