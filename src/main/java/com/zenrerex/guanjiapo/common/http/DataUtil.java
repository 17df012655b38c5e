/*
 * Converts data between JSON text, Java beans, maps and HTTP request bodies. Gson handles plain
 * JSON-to-object work. org.json builds request bodies. Reflection fills beans, either through
 * public setXxx methods (parseBean, setFieldValue, setFieldConverted) or through direct field
 * access (mapToBean), and reads them back through getXxx methods (toRequestParams, getFieldValue).
 * Response handling flows parseResultBytes to parseResultString to parseBean, and parseBeanList
 * calls parseBean once per array element. Many helpers catch exceptions, print them and return
 * null or a partly filled result, so callers must check results rather than expect exceptions.
 */
package com.zenrerex.guanjiapo.common.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.pojo.ResultAll;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {

    /**
     * Gson instances are thread-safe, so this single static instance is shared by most of the
     * helpers below.
     */
    public static Gson gson = new Gson();
    private static String TAG = "DataUtil";

    private static DataUtil instance;

    /**
     * 字符串->JavaBean
     */
    public static <T> T parseObject(String strJson, Class<T> clazz) {
        // Any parse failure is swallowed, so a null return can mean either JSON null or malformed
        // input.
        T t = null;
        try {
            t = gson.fromJson(strJson, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * JavaBean->字符串
     */
    public static <T> String toJson(T tClass) {
        // Stays null if serialization throws.
        String strJSON = null;
        try {
            strJSON = gson.toJson(tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJSON;
    }

    /**
     * String to List
     * 字符串->List
     */
    public static <T> ArrayList<T> parseList(String strJson,
                                             Class<T> clazz) {
        // The generic T is erased at runtime and cannot go into a TypeToken. The text is therefore
        // first read as a list of raw JsonObjects, and each one is then converted with the
        // concrete clazz. Every element must be a JSON object. Unlike parseObject, parse errors
        // here are not caught and propagate to the caller.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(strJson,
                type);

        ArrayList<T> listOfT = new ArrayList<T>();
        for (JsonObject jsonObj : jsonObjs) {
            listOfT.add(new Gson().fromJson(jsonObj, clazz));
        }
        return listOfT;
    }

    /**
     * string to Map<K,V>
     * 字符串->Map<K,V>
     */
    public static <T> Map<String, T> parseMap(String strJson,
                                              Class<T> clazz) {
        // Values are kept as JsonElement so each can be converted to clazz separately. For
        // example, {"a":{...},"b":{...}} becomes a map with keys a and b, each mapped to a clazz
        // instance.
        Map<String, JsonElement> jsonMap = gson.fromJson(strJson,
                new TypeToken<Map<String, JsonElement>>() {
                }.getType());
        // Gson yields null for null or empty input, and the caller receives that null unchanged.
        if (jsonMap == null) {
            return null;
        }
        // LinkedHashMap keeps the key order in which Gson returned the entries.
        Map<String, T> map = new LinkedHashMap<String, T>();
        for (Map.Entry<String, JsonElement> entry : jsonMap.entrySet()) {
            map.put(entry.getKey(), gson.fromJson(entry.getValue(), clazz));
        }
        return map;
    }

    /**
     * build query string
     * 构建查询字符串 ?id=1&name=2
     */
    public static String buildQueryString(KeyValue... params) {
        // Null entries are skipped, and the first surviving entry gets "?" while later ones get
        // "&". For example, ("id",1), null, ("name","a b") gives "?id=1&name=a+b". With no
        // non-null params the result is "". Keys are appended unencoded, and a null value becomes
        // the text "null".
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        for (KeyValue param : params) {
            if (param != null) {
                if (first) {
                    sb.append("?" + param.getKey() + "=" + encodeQueryValue(param.getValue()));
                    first = false;
                } else {
                    sb.append("&" + param.getKey() + "=" + encodeQueryValue(param.getValue()));
                }

            }
        }

        return sb.toString();
    }

    /**
     * UTF-8 is always available, so the checked exception is only wrapped to satisfy the compiler.
     */
    private static String encodeQueryValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Map对象转换成StringEntity
     */
    public static StringEntity mapToStringEntity(Map<String, Object> map) {
        // Entries with null values are left out of the JSON. If put rejects a value (org.json
        // refuses NaN or infinite doubles), the exception is printed and that key is skipped while
        // the rest are still added. A null map throws before any work is done.
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Stays null only if the UTF-8 entity cannot be created.
        StringEntity stringEntity = null;
        try {
            String strJsonObj = jsonObject.toString();
            LogUtil.getInstance().debug("jsonObject.toString():" + strJsonObj);
            stringEntity = new StringEntity(strJsonObj, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringEntity;
    }

    /**
     * Map对象转换成JSON字符串
     */
    public static String mapToJsonString(Map<String, Object> map) {
        // Builds the same JSON as mapToStringEntity, but returns the text instead of wrapping it
        // in an entity.
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        String strJsonObj = jsonObject.toString();
        LogUtil.getInstance().debug("jsonObject.toString():" + strJsonObj);
        return strJsonObj;
    }

    /**
     * KeyValue类型转换成StringEntity
     */
    public static StringEntity keyValuesToStringEntity(KeyValue... params) {
        // Null KeyValue objects are skipped. A null value reaching org.json's put removes the key
        // instead of storing it. A null key makes put throw, and that pair is printed and dropped.
        JSONObject jsonObject = new JSONObject();
        for (KeyValue param : params) {
            if (param != null) {

                try {
                    jsonObject.put(param.getKey(), param.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        StringEntity stringEntity = null;
        try {
            String strJsonObj = jsonObject.toString();
            LogUtil.getInstance().debug("jsonObject.toString():" + strJsonObj);
            stringEntity = new StringEntity(strJsonObj, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringEntity;
    }

    /**
     * merge list
     * 合并数组
     */
    public static <T> boolean mergeInto(List<T> srcList, List<T> distList,
                                        boolean insertToStart, boolean insertToEnd) {
        // Returns false without touching distList when srcList is null or empty, or when distList
        // is null.
        boolean result = false;
        if (null == srcList || srcList.size() <= 0 || null == distList) {
            return result;
        }

        // In start mode, each source element is compared with distList's current head in turn. At
        // the first one that is >= the head, the whole srcList is prepended. For example, src
        // [5,3] with dist [4] gives [5,3,4]. If no element qualifies, for example src [1,2] with
        // dist [4], nothing is added and the method returns false.
        if (insertToStart) {
            for (int i = 0; i < srcList.size(); i++) {
                // When distList is empty or its head is not Comparable, the source is appended at
                // the end rather than the start.
                if (distList.size() > 0
                        && true == distList.get(0) instanceof Comparable) {
                    // This cast assumes source elements are Comparable to T. If they are not, a
                    // ClassCastException propagates to the caller.
                    if (((Comparable<T>) srcList.get(i)).compareTo(distList
                            .get(0)) >= 0) {
                        distList.addAll(0, srcList);
                        result = true;
                        break;
                    }
                } else {
                    distList.addAll(srcList);
                    result = true;
                    break;
                }
            }
        } else if (insertToEnd) {
            distList.addAll(srcList);
            result = true;
        } else {
            distList.addAll(srcList);
            result = true;
        }

        return result;
    }

    /**
     * 解析ResultAll,Result中包含Data数据对象
     */
    public static ResultAll parseResultBytes(byte[] bytes) {
        String strResult = null;
        ResultAll resultAll = null;
        try {
            // Decodes with the platform default charset. A null array makes this throw, strResult
            // stays null, and the parse below then returns null.
            strResult = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.getInstance().debug("strResult:" + strResult);

        resultAll = parseResultString(strResult);

        return resultAll;
    }

    /**
     * 解析ResultAll,Result中包含Data数据对象
     */
    public static ResultAll parseResultString(String strResult) {

        ResultAll resultAll = null;
        // Null or empty text returns null without attempting a parse.
        if (TextUtils.isEmpty(strResult)) {
            return resultAll;
        }
        try {
            // No extra Types are passed, so any List field of ResultAll needs a matching
            // getXxxType() method on the bean.
            resultAll = parseBean(strResult, ResultAll.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultAll;
    }

    /**
     * 解析JSON字符串,返回相应的Java Bean
     */
    public static <T> T parseBean(String context, Class<?> clazz, Type... types) {
        // The target is created through clazz's no-arg constructor, and null is returned if that
        // fails. Only fields declared directly on the class are considered, not inherited ones.
        // Each field with a matching JSON key is set through a public setter whose parameter type
        // equals the field type. A failure while reading the JSON text, or a missing getXxxType()
        // method, ends the loop early. The bean is then returned with only the fields set so far,
        // and which fields those are depends on the unspecified order of getDeclaredFields.
        T dataBean = null;

        try {
            dataBean = (T) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return dataBean;
        }

        try {
            JSONObject jsonObject = new JSONObject(context);
            Field[] fields = dataBean.getClass().getDeclaredFields();
            // When called without extra arguments, varargs types is an empty array rather than
            // null, so the length check below is what actually decides whether a Type was
            // supplied.
            boolean handlerTypes = types != null ? true : false;

            for (Field field : fields) {
                String name = field.getName();
                Class type = field.getType();
                if (!jsonObject.has(name)) {
                    continue;
                }

                Method method = null;
                try {
                    // A field without an exact-type setter is printed and skipped, leaving its
                    // default value.
                    method = clazz.getMethod(toSetterName(name), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != method) {
                    // Only the declared types ArrayList and List are treated as collections. Other
                    // collection types fall through to the generic Gson path.
                    if (type == ArrayList.class || type == List.class) {
                        Type collectionType = null;
                        if (handlerTypes && types.length > 0) {
                            // Only types[0] is used, so every list field in the bean is parsed
                            // with that same Type.
                            collectionType = types[0];
                        } else {
                            // 没有xxxType()方法时抛出异常,终止解析
                            collectionType = (Type) clazz.getMethod(toGetterName(name) + "Type").invoke(dataBean);
                        }

                        // getString on an array returns its JSON text, which Gson then reads back
                        // using collectionType.
                        String listStr = jsonObject.getString(name);
                        try {
                            Object value = gson.fromJson(listStr, collectionType);
                            method.invoke(dataBean, value);
                        } catch (Exception e) { // xxxType()方法返回错误
                            e.printStackTrace();
                        }

                    } else if (type == String.class) {
                        // A JSON null becomes a Java null rather than the text "null". Numbers and
                        // booleans arrive as their text form.
                        method.invoke(dataBean, jsonObject.isNull(name) ? null : jsonObject.getString(name));
                    } else {
                        Object value = null;
                        try {
                            value = jsonObject.has(name) ? jsonObject.get(name) : null;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Every value is converted back to text so Gson can parse it into the
                        // field type. JSON null becomes "null", which Gson maps to null, and a
                        // setter that takes a primitive then rejects it and is skipped.
                        String gsonString = value == null ? null : value.toString();
                        // ResultAll's Result field receives the raw org.json value (for example a
                        // JSONObject) without Gson conversion, so its setter must accept that
                        // type.
                        if ("Result".equals(name) && ResultAll.class.equals(clazz)) {
                            method.invoke(dataBean, value);
                        } else {
                            try {
                                method.invoke(dataBean, gson.fromJson(gsonString, type));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataBean;
    }

    /**
     * 将HashMap<K,V>对象转换赋值给字段JavaBean对象
     * map对象参数转换为Javabean对象
     */
    public static <T> T mapToBean(Map<String, String> map, Class<T> clz) {
        // Writes fields directly, bypassing setters, and converts each string to the field's
        // primitive type. Each entry is handled on its own. Unknown keys, bad numbers such as
        // "abc" for an int field, or a non-String reference field are logged and skipped. For
        // example, {"age":"12"} sets an int field age to 12. If instantiation fails, every set
        // throws on the null bean and null is returned.
        T dataBean = null;
        try {
            dataBean = clz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                if (entry.getValue() != null) {
                    // 获取这个对象的定义描述
                    Field field = clz.getDeclaredField(entry.getKey());
                    // 设置该字段为可访问的
                    field.setAccessible(true);
                    // 输出

                    LogUtil.getInstance().debug("field.getType().toString():" + field.getType().toString());

                    if (field.getType() == int.class) {
                        field.setInt(dataBean, Integer.parseInt(entry.getValue()));
                    } else if (field.getType() == long.class) {
                        field.setLong(dataBean, Long.parseLong(entry.getValue()));
                    } else if (field.getType() == double.class) {
                        field.setDouble(dataBean,
                                Double.parseDouble(entry.getValue()));
                    } else if (field.getType() == float.class) {
                        field.setFloat(dataBean,
                                Float.parseFloat(entry.getValue()));
                    } else if (field.getType() == boolean.class) {
                        field.setBoolean(dataBean,
                                Boolean.parseBoolean(entry.getValue()));
                    } else if (field.getType() == short.class) {
                        field.setShort(dataBean,
                                Short.parseShort(entry.getValue()));

                    } else if (field.getType() == byte.class) {
                        field.setByte(dataBean,
                                Byte.parseByte(entry.getValue()));

                    } else if (field.getType() == char.class) {
                        // Takes the first character. An empty string throws, and the entry is
                        // logged and skipped.
                        field.setChar(dataBean,
                                entry.getValue().toCharArray()[0]);
                    } else {
                        field.set(dataBean, entry.getValue());
                    }
                }
            } catch (Exception e) {
                LogUtil.getInstance().debug(e.toString());
            }
        }

        return dataBean;
    }

    /**
     * JSONArray to ArrayList<T>
     */
    public static <T> ArrayList<T> parseBeanList(String context, Class<?> clazz) {
        // Each element is re-serialized and passed to parseBean. A non-object element yields a
        // bean with no fields set, or null if clazz cannot be instantiated. Malformed array text
        // is printed and an empty list is returned.
        ArrayList<T> arrayList = new ArrayList<T>();
        try {
            JSONArray jsonArray = new JSONArray(context);
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add((T) parseBean(jsonArray.get(i).toString(), clazz));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * javaBean->RequestParams
     * 将所有具备getXXX的访问器方法的字段(fild)转换成RequestParams对象
     * 没有getXXX的方法的字段将抛弃
     */
    public static RequestParams toRequestParams(Object object) {
        // Reads each declared field of the runtime class through its getXxx method. Fields whose
        // getter is missing or returns null are left out of the params.
        RequestParams requestParams = new RequestParams();

        for (Field field : object.getClass().getDeclaredFields()) {
            Object value = getFieldValue(object, field.getName());
            if (value != null) {
                requestParams.put(field.getName(), value);

            }
        }

        return requestParams;
    }

    /**
     * 通过getXXX获取字段的值
     */
    public static Object getFieldValue(Object object, String fieldName) {
        Object value = null;
        try {

            // Capitalizes the first letter, so "name" becomes "getName". Only get-prefixed getters
            // are looked up, so a boolean exposed as isXxx yields null. An empty name throws
            // inside the try and also yields null.
            String methodName = "get"
                    + fieldName.replaceFirst(fieldName.substring(0, 1),
                    fieldName.substring(0, 1).toUpperCase());
            LogUtil.getInstance().debug("methodName:" + methodName);
            Method method = object.getClass().getMethod(methodName);
            value = method.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 通过setXXX设置类成员字段的值。如果值的类型和字段的数据类型不匹配，则放弃赋值
     */
    public static void setFieldValue(Object object, String fieldName,
                                     Object paramValue) {
        try {
            // The setter's parameter type comes from the value's runtime class. Boxed numbers and
            // Boolean select the primitive setter, so setFieldValue(bean,"age",5) calls
            // setAge(int). Any other value needs a setter taking exactly its class. A null value
            // throws at the logging step, and the exception is printed with nothing set.
            String methodName = fieldName.replaceFirst(fieldName.substring(0, 1),
                    fieldName.substring(0, 1).toUpperCase());
            LogUtil.getInstance().debug("methodName:" + methodName);
            LogUtil.getInstance().debug(
                    "paramValue.getClass():" + paramValue.getClass());
            Method method = null;
            LogUtil.getInstance().debug("\"set\" + methodName:" + "set" + methodName);
            if (paramValue.getClass() == int.class
                    || paramValue.getClass() == Integer.class) {
                method = object.getClass().getMethod("set" + methodName, int.class);
            } else if (paramValue.getClass() == long.class
                    || paramValue.getClass() == Long.class) {
                method = object.getClass()
                        .getMethod("set" + methodName, long.class);
            } else if (paramValue.getClass() == double.class
                    || paramValue.getClass() == Double.class) {
                method = object.getClass().getMethod("set" + methodName,
                        double.class);
            } else if (paramValue.getClass() == float.class
                    || paramValue.getClass() == Float.class) {
                method = object.getClass().getMethod("set" + methodName, float.class);
            } else if (paramValue.getClass() == boolean.class) {
                method = object.getClass()
                        .getMethod("set" + methodName, boolean.class);
            } else if (paramValue.getClass() == Boolean.class) {
                method = object.getClass().getMethod("set" + methodName,
                        boolean.class);
            } else if (paramValue.getClass() == short.class
                    || paramValue.getClass() == Short.class) {
                method = object.getClass().getMethod("set" + methodName,
                        short.class);
            } else if (paramValue.getClass() == byte.class
                    || paramValue.getClass() == Byte.class) {
                method = object.getClass()
                        .getMethod("set" + methodName, byte.class);
            } else if (paramValue.getClass() == char.class) {
                method = object.getClass().getMethod("set" + methodName, int.class);
            } else {
                method = object.getClass().getMethod("set" + methodName,
                        paramValue.getClass());
            }

            method.invoke(object, paramValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打印字段属性的值
     */
    public static void printFieldValue(Object object, String fieldName) {
        try {
            // fieldName is appended as given, so the caller must already pass the capitalized
            // form, for example "Name" for getName.
            Method method = object.getClass().getMethod("get" + fieldName);
            System.out.println(method.invoke(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过类型转换设置字段的值，如果类型不匹配，则会对类型进行转换后再赋值给字段。
     */
    public static void setFieldConverted(Object object, String fieldName,
                                         Object paramValue) {
        try {
            // The field is looked up on the runtime class only, so inherited fields throw and
            // nothing is set.
            String methodName = "set" + fieldName.replaceFirst(fieldName.substring(0, 1),
                    fieldName.substring(0, 1).toUpperCase());
            LogUtil.getInstance().debug("methodName:" + methodName);
            LogUtil.getInstance().debug(
                    "paramValue.getClass():" + paramValue.getClass());

            Class fieldClassType = object.getClass().getDeclaredField(fieldName).getType();

            // Boxing the field type lets an int field match an Integer value. When the types
            // match, the setter is chosen exactly as in setFieldValue.
            if (toBoxedType(fieldClassType) == paramValue.getClass()) {
                Method method = null;
                if (paramValue.getClass() == int.class
                        || paramValue.getClass() == Integer.class) {
                    method = object.getClass().getMethod(methodName, int.class);
                } else if (paramValue.getClass() == long.class
                        || paramValue.getClass() == Long.class) {
                    method = object.getClass()
                            .getMethod(methodName, long.class);
                } else if (paramValue.getClass() == double.class
                        || paramValue.getClass() == Double.class) {
                    method = object.getClass().getMethod(methodName,
                            double.class);
                } else if (paramValue.getClass() == float.class
                        || paramValue.getClass() == Float.class) {
                    method = object.getClass().getMethod(methodName, float.class);
                } else if (paramValue.getClass() == boolean.class) {
                    method = object.getClass()
                            .getMethod(methodName, boolean.class);
                } else if (paramValue.getClass() == Boolean.class) {
                    method = object.getClass().getMethod(methodName,
                            boolean.class);
                } else if (paramValue.getClass() == short.class
                        || paramValue.getClass() == Short.class) {
                    method = object.getClass().getMethod(methodName,
                            short.class);
                } else if (paramValue.getClass() == byte.class
                        || paramValue.getClass() == Byte.class) {
                    method = object.getClass()
                            .getMethod(methodName, byte.class);
                } else if (paramValue.getClass() == char.class) {
                    method = object.getClass().getMethod(methodName, int.class);
                } else {
                    method = object.getClass().getMethod(methodName,
                            paramValue.getClass());
                }

                method.invoke(object, paramValue);
            } else if (paramValue instanceof String) {
                Method method = object.getClass().getMethod(methodName, fieldClassType);
                if (fieldClassType == int.class || fieldClassType == Integer.class) {
                    method.invoke(object, Integer.parseInt(paramValue.toString()));
                } else if (fieldClassType == long.class || fieldClassType == Long.class) {
                    method.invoke(object, Long.parseLong(paramValue.toString()));
                } else if (fieldClassType == double.class || fieldClassType == Double.class) {
                    method.invoke(object, Double.parseDouble(paramValue.toString()));
                } else if (fieldClassType == float.class || fieldClassType == Float.class) {
                    method.invoke(object, Float.parseFloat(paramValue.toString()));
                } else if (fieldClassType == boolean.class) {
                    method.invoke(object, Boolean.parseBoolean(paramValue.toString()));
                } else if (fieldClassType == Boolean.class) {
                    method.invoke(object, Boolean.valueOf(paramValue.toString()));
                } else if (fieldClassType == short.class || fieldClassType == Short.class) {
                    method.invoke(object, Short.parseShort(paramValue.toString()));
                } else if (fieldClassType == byte.class || fieldClassType == Byte.class) {
                    method.invoke(object, Byte.parseByte(paramValue.toString()));
                } else if (fieldClassType == char.class) {
                    // Uses the first character. An empty string throws, and the exception is
                    // printed. String targets of types not listed here are left unset.
                    method.invoke(object, paramValue.toString().charAt(0));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps each primitive class to its wrapper so a field type can be compared with a boxed
     * value's class. Non-primitive types are returned unchanged.
     */
    private static Class<?> toBoxedType(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    /**
     * 得到getter方法名
     */
    public static String toGetterName(String fieldName) {
        // For example, "userName" becomes "getUserName". A null or empty name returns null.
        return (fieldName == null || "".equals(fieldName)) ? null
                : ("get" + fieldName.substring(0, 1).toUpperCase() + fieldName
                .substring(1));
    }

    /**
     * 得到setter方法名
     */
    public static String toSetterName(String fieldName) {
        // For example, "userName" becomes "setUserName". parseBean uses this to find setters.
        return (fieldName == null || "".equals(fieldName)) ? null
                : ("set" + fieldName.substring(0, 1).toUpperCase() + fieldName
                .substring(1));
    }

    /**
     * 解析indexOfKeyStr之前的数字,找不到indexOfKeyStr时解析整个字符串,解析失败返回0
     */
    public static double parseLeadingDouble(String src, String indexOfKeyStr) {
        // For example, ("12.5kg","kg") gives 12.5, and a missing key parses the whole string. A
        // key at the start, or an empty key (indexOf returns 0), leaves an empty prefix that fails
        // to parse, so the result is 0. src must be non-null because indexOf runs outside the try.
        int indexOfKey = src.indexOf(indexOfKeyStr);
        if (indexOfKey < 0) {
            indexOfKey = src.length();
        }
        double result = 0d;
        try {
            result = Double.parseDouble(src.substring(0, indexOfKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 以KeyValuePair的方式保存数据
     */
    public static class KeyValue<T> {
        /**
         * Pairs are consumed by buildQueryString, where the key is used unencoded, and by
         * keyValuesToStringEntity, where the key becomes a JSON name.
         */
        private String key;
        private T value;

        /**
         * Leaves key and value null. buildQueryString renders such a pair as "null=null".
         */
        public KeyValue() {
        }

        public KeyValue(String key, T value) {
            super();
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }

    }

}
