// Adapter: the invented name compat.CompatActivity is androidx.appcompat.app.AppCompatActivity.
package compat

typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
