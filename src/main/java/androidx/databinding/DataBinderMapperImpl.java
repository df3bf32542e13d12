package androidx.databinding;

/**
 * The app-level mapper that the data-binding compiler generates and DataBindingUtil instantiates:
 * it merges the app module's mapper (which collects the library modules' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jz.main.DataBinderMapperImpl());
  }
}
