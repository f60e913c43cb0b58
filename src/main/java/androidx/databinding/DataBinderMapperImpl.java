/*
 * Builds the app's merged binding mapper by registering LayoutBinderMapper once, in the
 * constructor, through MergedDataBinderMapper's addMapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the data binding compiler normally
 * generates. It registers the app's hand-written LayoutBinderMapper; MergedDataBinderMapper then
 * adds the mappers that one collects (the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.binding.LayoutBinderMapper());
  }
}
