// Adapter: the compiled-form name P7.H_2 is kotlinx.coroutines.flow.StateFlow.
package P7

typealias H_2 = kotlinx.coroutines.flow.StateFlow<*>
