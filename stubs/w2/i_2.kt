// Join: the compiled-form name w2.i_2 is media3's DefaultExtractorsFactory.
package w2

typealias i_2 = androidx.media3.extractor.DefaultExtractorsFactory
