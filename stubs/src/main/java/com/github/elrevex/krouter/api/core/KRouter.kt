/*
 * Stand-in for the KRouter router's runtime (com.github.elrevex.krouter), which no registry serves:
 * providers registered by path and handed out by getProvider, and inject, which runs a target's
 * generated injectors. Written from the app's calls.
 */
package com.github.elrevex.krouter.api.core

import android.os.Bundle
import com.github.elrevex.krouter.api.interfaces.IInjector

object KRouter {
    private val providerClasses = HashMap<String, Class<*>>()
    private val providers = HashMap<String, Any>()

    /** Makes [providerClass] the provider at [path]; one instance of it, made on first use by its no-argument constructor. */
    @JvmStatic
    fun registerProvider(path: String, providerClass: Class<*>) = synchronized(this) {
        providerClasses[path] = providerClass
        providers.remove(path)
    }

    /** The provider registered at [path], or null where none is. */
    @JvmStatic
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getProvider(path: String): Any? = synchronized(this) {
        providers[path] ?: providerClasses[path]?.newInstance()?.also { providers[path] = it }
    }

    /**
     * Runs the injector generated for [target]'s class and for each of its superclasses, the topmost
     * first: the class named `<package>.<class name with '.' as '_'>_KRouter_Injector`.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun inject(target: Any, extras: Bundle? = null) {
        val types = generateSequence<Class<*>>(target.javaClass) { it.superclass }.toList().asReversed()
        for (type in types) {
            val packagePrefix = type.`package`?.name?.let { "$it." } ?: ""
            val injector = try {
                Class.forName(packagePrefix + type.name.replace('.', '_') + "_KRouter_Injector")
            } catch (e: ClassNotFoundException) {
                continue
            }
            (injector.newInstance() as IInjector).inject(target, extras)
        }
    }
}
