// Adapter: the compiled-form name N.U_2 is the class of Composer.Empty (N.k.a), which callers hold as Any.
package N

typealias U_2 = Any
