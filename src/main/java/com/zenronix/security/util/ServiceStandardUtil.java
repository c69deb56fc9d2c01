package com.zenronix.security.util;

import com.github.pagehelper.PageInfo;
import com.zenronix.security.common.annotation.base.BaseRsp;
import com.zenronix.security.common.annotation.base.Rsp;
import com.zenronix.security.common.constant.BusiConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/**
 * Responses have two levels: BaseRsp status and msg describe the call, while the inner Rsp code
 * and desc describe the business result, so both must be checked.
 */
public class ServiceStandardUtil {

    /**
     * 生成一个包含成功信息的BaseRsp对象。
     *
     * 本方法用于创建一个表示服务调用成功的BaseRsp对象，将结果数据放在Rsp对象中返回。
     *
     * @param datas 成功调用后返回的数据列表，如果为null，则不设置数据。
     * @param <T> rowsData的类型参数，表示返回数据的类型。
     * @param <A> Rsp对象的泛型参数，用于构建Rsp对象。
     * @return 返回一个包含成功信息和结果数据的BaseRsp对象。
     */
    public static <T, A> BaseRsp<T, A> createSuccessRsp(List<T> datas) {
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        baseRsp.setStatus(BusiConstants.RSP_SUCCESS_CODE);
        baseRsp.setMsg("服务调用成功！");
        Rsp<T, A> rsp = new Rsp<>();
        rsp.setRspCode(BusiConstants.RSP_SUCCESS_CODE);
        rsp.setRspDesc("执行成功!");
        // A null list leaves data unset, unlike createSimpleRsp, which puts in an empty list.
        if (datas != null) {
            rsp.setData(datas);
        }
        baseRsp.setRsp(rsp);
        return baseRsp;
    }

    /**
     * 生成一个包含成功信息的BaseRsp对象。
     *
     * 此方法用于创建一个表示服务调用成功的BaseRsp对象，将结果数据放在Rsp对象中返回。
     *
     * @param data 成功调用后返回的数据，如果为null，则不设置数据。
     * @param <T> rowsData的类型参数，表示返回数据的类型。
     * @param <A> Rsp对象的泛型参数。
     * @return 返回一个包含成功信息和结果数据的BaseRsp对象。
     */
    public static <T, A> BaseRsp<T, A> createSuccessRsp(T data) {
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        baseRsp.setStatus(BusiConstants.RSP_SUCCESS_CODE);
        baseRsp.setMsg("服务调用成功！");
        Rsp<T, A> rsp = new Rsp<>();
        rsp.setRspCode(BusiConstants.RSP_SUCCESS_CODE);
        rsp.setRspDesc("执行成功!");
        if (data != null) {
            // A single object is wrapped in an immutable one-element list; a List argument
            // resolves to the overload above instead.
            rsp.setData(Collections.singletonList(data));
        }
        baseRsp.setRsp(rsp);
        return baseRsp;
    }

    /**
     * 生成一个包含成功信息的BaseRsp对象。
     *
     * 此方法用于创建一个表示服务调用成功的BaseRsp对象，将结果描述信息放在Rsp对象中返回。
     *
     * @param desc 成功调用时的结果描述信息。
     * @param <T> rowsData的类型参数，表示返回数据的类型。
     * @param <A> Rsp对象的泛型参数。
     * @return 返回一个包含成功信息和结果描述的BaseRsp对象。
     */
    public static <T, A> BaseRsp<T, A> createSuccessRspDesc(String desc) {
        // Only a message is returned; data is never set here.
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        baseRsp.setStatus(BusiConstants.RSP_SUCCESS_CODE);
        baseRsp.setMsg("服务调用成功！");
        Rsp<T, A> rsp = new Rsp<>();
        rsp.setRspCode(BusiConstants.RSP_SUCCESS_CODE);
        rsp.setRspDesc(desc);
        baseRsp.setRsp(rsp);
        return baseRsp;
    }

    /**
     * 生成一个包含错误信息的BaseRsp对象。
     *
     * 此方法用于创建一个表示服务调用错误的BaseRsp对象，将错误描述信息放在Rsp对象中返回。
     * BaseRsp的状态和消息字段固定设置为"0000"和"服务调用成功！"。
     *
     * @param desc 错误描述信息，将被设置到返回对象的Rsp部分
     * @param <T> 返回对象的泛型参数
     * @param <A> Rsp对象的泛型参数
     * @return 返回一个包含错误信息的BaseRsp对象
     */
    public static <T, A> BaseRsp<T, A> createErrorRspDesc(String desc) {
        // 创建BaseRsp对象，表示错误状态
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        // 设置状态码为"0000"
        baseRsp.setStatus(BusiConstants.RSP_SUCCESS_CODE);
        // 设置消息为"服务调用成功！"
        baseRsp.setMsg("服务调用成功！");
        // 创建Rsp对象，包含错误信息
        Rsp<T, A> rsp = new Rsp<>();
        // 设置错误码为"8888"
        rsp.setRspCode(BusiConstants.RSP_ERROR_CODE);
        // 设置错误描述信息
        rsp.setRspDesc(desc);
        // 将Rsp对象设置到BaseRsp对象中
        baseRsp.setRsp(rsp);
        // 返回包含错误信息的BaseRsp对象
        return baseRsp;
    }

    /**
     * 创建一个错误响应消息。
     *
     * 此方法用于创建一个包含错误描述信息的错误响应消息。通过指定自定义的错误描述，本方法将构建一个 BaseRsp 对象，
     * 其中包含了错误状态码、错误消息以及一个 Rsp 对象来封装响应的详细信息。错误状态码被设置为 "8888"，并在 Rsp 对象中
     * 设置了错误码和错误描述。
     *
     * @param desc 错误描述信息，这将被用于构建错误消息。
     * @param <T> Rsp 对象中响应数据的类型参数。
     * @param <A> Rsp 对象的泛型参数。
     * @return 一个包含错误响应信息的 BaseRsp 对象。
     */
    public static <T, A> BaseRsp<T, A> createErrorRspDescV2(String desc) {
        // 创建一个新的 BaseRsp 对象来封装响应
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        // 设置错误状态码
        baseRsp.setStatus(BusiConstants.RSP_ERROR_CODE);
        // 设置错误消息
        baseRsp.setMsg(desc);

        // 创建一个新的 Rsp 对象来封装详细的响应信息
        Rsp<T, A> rsp = new Rsp<>();
        // 设置错误码
        rsp.setRspCode(BusiConstants.RSP_ERROR_CODE);
        // 设置错误描述
        rsp.setRspDesc(desc);

        // 将 Rsp 对象设置到 BaseRsp 对象中
        baseRsp.setRsp(rsp);

        // 返回构建好的 BaseRsp 对象
        return baseRsp;
    }

    /**
     * 构建一个错误响应对象。
     *
     * 此方法用于生成一个包含状态码、错误信息和详细错误描述的响应对象。
     *
     * @param status 响应的状态码，用于标识错误的类型或状态。
     * @param desc 错误描述，提供关于错误的详细信息。
     * @return 返回一个包含错误信息的BaseRsp对象。
     */
    public static <T, A> BaseRsp<T, A> createErrorRspStatusDescV2(String status, String desc) {
        // 创建BaseRsp对象，用于封装响应数据
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        // 设置响应的状态码
        baseRsp.setStatus(status);
        // 设置错误描述信息
        baseRsp.setMsg(desc);

        // 创建Rsp对象，用于更详细地描述错误信息
        Rsp<T, A> rsp = new Rsp<>();
        // 设置错误码，这里固定为"8888"
        rsp.setRspCode(BusiConstants.RSP_ERROR_CODE);
        // 设置错误描述
        rsp.setRspDesc(desc);
        // 将Rsp对象设置到BaseRsp对象中
        baseRsp.setRsp(rsp);

        // 返回包含错误信息的BaseRsp对象
        return baseRsp;
    }

    /**
     * 创建一个简单的响应对象。
     *
     * 本方法用于生成一个标准的响应对象（Rsp），其中包含服务调用的成功状态、描述以及数据列表。
     *
     * @param datas 数据列表，用于填充响应的数据部分。如果为null，则设置为空列表。
     * @return 返回一个包含成功状态和数据列表的响应对象。
     */
    public static <T, A> Rsp<T, A> createSimpleRsp(List<T> datas) {
        // Returns the inner Rsp alone, without a BaseRsp; data is never null.
        Rsp<T, A> rsp = new Rsp<>();
        rsp.setRspCode(BusiConstants.RSP_SUCCESS_CODE);
        rsp.setRspDesc("执行成功!");
        if (datas != null) {
            rsp.setData(datas);
        } else {
            rsp.setData(new ArrayList<>());
        }
        return rsp;
    }

    /**
     * 生成一个包含分页信息的成功响应对象。
     * @param datas 数据行数据列表，用于填充响应的数据部分。
     * @param total 总记录数，用于设置响应的总记录数字段。
     * @param <T> 数据行数据的类型。
     * @param <A> 响应对象的泛型参数。
     * @return 包含分页信息和数据的成功响应对象。
     */
    public static <T, A> BaseRsp<T, A> createSimplePageRsp(List<T> datas, long total) {
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        baseRsp.setStatus(BusiConstants.RSP_SUCCESS_CODE);
        baseRsp.setMsg("服务调用成功！");
        Rsp<T, A> rsp = new Rsp<>();
        rsp.setRspCode(BusiConstants.RSP_SUCCESS_CODE);
        rsp.setRspDesc("执行成功!");
        // total comes from the caller, not from datas: a 10-row page of a 95-row query passes
        // total 95.
        rsp.setTotal(total);
        if (datas != null) {
            rsp.setData(datas);
        }
        baseRsp.setRsp(rsp);
        return baseRsp;
    }

    /**
     * 创建一个包含分页的响应对象
     * 该方法主要用于将分页查询结果转换为响应对象，包括分页信息和数据列表
     *
     * @param list 分页查询结果的列表，这个列表包含了查询结果的实体对象
     * @param resType 响应数据的类型，这个类型用于将查询结果转换为对应的响应数据类型
     * @param <T> 泛型参数T代表查询结果实体类的类型
     * @param <A> 泛型参数A代表响应数据的类型
     * @return 返回一个分页响应对象，该对象包含了分页信息和转换后的数据列表
     * @throws IllegalArgumentException 如果list或resType为null，则抛出该异常
     */
    public static <T, A> BaseRsp<T, A> createRspPageRsp(List<T> list, Class<A> resType) {
        if (list == null || resType == null) {
            throw new IllegalArgumentException("List and class type must not be null");
        }

        // A raw Rsp lets the converted A rows sit in data, which is typed by T; readers receive A
        // instances.
        Rsp rsp = new Rsp();
        // Read the total from the original list: for a PageHelper Page it is the full query count,
        // while the converted ArrayList would only give its own size, e.g. 10 instead of 95.
        rsp.setTotal(getPageInfo(list).getTotal());
        List<A> rows;

        if (list.isEmpty()) {
            rows = new ArrayList<>();
        } else {
            rows = list.stream()
                    .map(obj -> {
                        try {
                            // Each A needs an accessible no-arg constructor; any failure to build
                            // or copy ends the whole conversion with a RuntimeException.
                            A instance = resType.getDeclaredConstructor().newInstance();
                            // Copies properties by matching name and compatible type; others keep
                            // their defaults, and nested objects are shared, not cloned.
                            BeanUtils.copyProperties(obj, instance);
                            return instance;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    })
                    .collect(Collectors.toList());
        }
        rsp.setData(rows);
        // Resolves to the private Rsp overload, which is more specific than the T one, so rsp
        // becomes the inner response instead of a one-element data list.
        return createSuccessRsp(rsp);
    }


    /**
     * 创建一个辅助的成功响应方法。
     *
     * 此方法将传入的响应对象设置为成功状态，并封装到BaseRsp对象中返回。
     *
     * @param <T> 响应对象中数据的类型。
     * @param <A> 响应对象的类型参数。
     * @param rsp 已构建的响应对象，包含响应数据。
     * @return 返回一个 BaseRsp 对象，其状态和消息已成功设置。
     */
    private static <T, A> BaseRsp<T, A> createSuccessRsp(Rsp<T, A> rsp) {
        BaseRsp<T, A> baseRsp = new BaseRsp<>();
        baseRsp.setStatus(BusiConstants.RSP_SUCCESS_CODE);
        baseRsp.setMsg("服务调用成功！");
        // Overwrites any code and description already on the passed Rsp.
        rsp.setRspCode(BusiConstants.RSP_SUCCESS_CODE);
        rsp.setRspDesc("执行成功!");
        baseRsp.setRsp(rsp);
        return baseRsp;
    }

    /**
     * 获取分页信息
     * @param list 数据列表
     * @param <E> 列表中元素的类型
     * @return PageInfo<E> 分页信息对象
     */
    public static <E> PageInfo<E> getPageInfo(List<E> list) {
        if (list != null) {
            return PageInfo.of(list);
        } else {
            // A null list yields an empty PageInfo with total 0.
            return new PageInfo<>(new ArrayList<>());
        }
    }
}
